/*
 * A text watcher owned by the connection-form binding. Its a() reads binding.connection on each
 * call, so the text follows the profile last set on the binding.
 */
package com.ralvevia.dmngapp.databinding;

import com.ralvevia.dmngapp.models.ConnectionProfile;

// Writes the edited text of nameEditText back to the connection's name.
class NameListener implements android.a.h{
        final ActivityAddConnectionBinding binding;

        NameListener(ActivityAddConnectionBinding binding) {
            this.binding = binding;
        }

        @Override
        public void a() {
            java.lang.String text = android.a.a.f.a(binding.nameEditText);
            ConnectionProfile connection = binding.connection;
            // With no profile set, the edited name is dropped.
            if (connection != null) {
                connection.setName(text);
            }
        }
    }
