/*
 * A text watcher owned by the connection-form binding. Its a() reads binding.connection on each
 * call, so the text follows the profile that setConnection last stored.
 */
package com.ralvevia.dmngapp.databinding;

import com.ralvevia.dmngapp.models.ConnectionProfile;

// Writes the edited text of ipAddressEditText back to the connection's IP address.
class IpAddressListener implements android.a.h{
        final ActivityAddConnectionBinding binding;

        IpAddressListener(ActivityAddConnectionBinding binding) {
            this.binding = binding;
        }

        @Override
        public void a() {
            java.lang.String text = android.a.a.f.a(binding.ipAddressEditText);
            ConnectionProfile connection = binding.connection;
            // With no profile set, the edited address is dropped rather than stored.
            if (connection != null) {
                connection.setIpAddress(text);
            }
        }
    }
