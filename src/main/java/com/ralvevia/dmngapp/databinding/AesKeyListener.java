package com.ralvevia.dmngapp.databinding;

import com.ralvevia.dmngapp.models.ConnectionProfile;

// Writes the edited text of aesKeyEditText back to the connection's password.
class AesKeyListener implements android.a.h{
        final ActivityAddConnectionBinding binding;

        AesKeyListener(ActivityAddConnectionBinding binding) {
            this.binding = binding;
        }

        @Override
        public void a() {
            // The profile is read on every change, and the edit is written to whichever is
            // current. With a null profile it is dropped.
            java.lang.String text = android.a.a.f.a(binding.aesKeyEditText);
            ConnectionProfile connection = binding.connection;
            if (connection != null) {
                connection.setPassword(text);
            }
        }
    }
