package com.ralvevia.dmngapp.databinding;

import com.ralvevia.dmngapp.models.ConnectionProfile;

// Writes the edited text of atpPortEditText back to the connection's ATP port.
class AtpPortListener implements android.a.h{
        final ActivityAddConnectionBinding binding;

        AtpPortListener(ActivityAddConnectionBinding binding) {
            this.binding = binding;
        }

        @Override
        public void a() {
            // Uses the current binding.connection at change time. A null profile discards the
            // edit, and nothing is stored anywhere else.
            java.lang.String text = android.a.a.f.a(binding.atpPortEditText);
            ConnectionProfile connection = binding.connection;
            if (connection != null) {
                connection.setAtpPort(text);
            }
        }
    }
