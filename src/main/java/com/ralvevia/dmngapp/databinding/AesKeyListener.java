/*
 * A text watcher owned by the connection-form binding. Its a() reads the binding's connection
 * field on every call, so it follows the profile that setConnection last stored.
 */
package com.ralvevia.dmngapp.databinding;

import com.ralvevia.dmngapp.models.ConnectionProfile;

// Writes the edited text of aesKeyEditText back to the connection's AES key.
class AesKeyListener implements android.a.h{
        final ActivityAddConnectionBinding binding;

        AesKeyListener(ActivityAddConnectionBinding binding) {
            this.binding = binding;
        }

        @Override
        public void a() {
            java.lang.String text = android.a.a.f.a(binding.aesKeyEditText);
            ConnectionProfile connection = binding.connection;
            // With no profile set, the edited text is dropped rather than stored.
            if (connection != null) {
                connection.setAesKey(text);
            }
        }
    }
