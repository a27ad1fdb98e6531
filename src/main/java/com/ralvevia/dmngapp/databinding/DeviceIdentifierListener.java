package com.ralvevia.dmngapp.databinding;

import com.ralvevia.dmngapp.models.ConnectionProfile;

// Writes the edited text of deviceIdentifierEditText back to the connection's device identifier.
class DeviceIdentifierListener implements android.a.h{
        final ActivityAddConnectionBinding binding;

        DeviceIdentifierListener(ActivityAddConnectionBinding binding) {
            this.binding = binding;
        }

        @Override
        public void a() {
            // The profile is looked up per change, not captured at construction. A null profile
            // means the edited text goes nowhere.
            java.lang.String text = android.a.a.f.a(binding.deviceIdentifierEditText);
            ConnectionProfile connection = binding.connection;
            if (connection != null) {
                connection.setDeviceIdentifier(text);
            }
        }
    }
