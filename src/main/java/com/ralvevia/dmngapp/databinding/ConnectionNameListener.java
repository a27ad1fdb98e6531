package com.ralvevia.dmngapp.databinding;

import com.ralvevia.dmngapp.models.ConnectionProfile;

// Writes the edited text of nameEditText back to the connection's AES key.
class ConnectionNameListener implements android.a.h{
        final ActivityAddConnectionBinding binding;

        ConnectionNameListener(ActivityAddConnectionBinding binding) {
            this.binding = binding;
        }

        @Override
        public void a() {
            // Reads binding.connection on each change, so edits go to the profile set most
            // recently. With no profile the text is dropped.
            java.lang.String text = android.a.a.f.a(binding.nameEditText);
            ConnectionProfile connection = binding.connection;
            if (connection != null) {
                connection.setAesKey(text);
            }
        }
    }
