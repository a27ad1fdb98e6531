/*
 * A text watcher owned by the connection-form binding. Its a() reads binding.connection on each
 * call, so the text follows the profile that setConnection last stored.
 */
package com.ralvevia.dmngapp.databinding;

import com.ralvevia.dmngapp.models.ConnectionProfile;

// Writes the edited text of passwordEditText back to the connection's password.
class PasswordListener implements android.a.h{
        final ActivityAddConnectionBinding binding;

        PasswordListener(ActivityAddConnectionBinding binding) {
            this.binding = binding;
        }

        @Override
        public void a() {
            java.lang.String text = android.a.a.f.a(binding.passwordEditText);
            ConnectionProfile connection = binding.connection;
            // With no profile set, the edited password is dropped rather than stored.
            if (connection != null) {
                connection.setPassword(text);
            }
        }
    }
