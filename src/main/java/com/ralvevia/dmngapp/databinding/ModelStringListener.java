package com.ralvevia.dmngapp.databinding;

import com.ralvevia.dmngapp.models.ConnectionProfile;

/**
 * Writes the text of usernameInputEditText to the bound ConnectionProfile.
 */
class ModelStringListener implements android.a.h {
        final ActivityAddConnectionBinding value;
        ModelStringListener(ActivityAddConnectionBinding value) {
            this.value = value;
        }

        @Override
        public void a() {
            String callbackArg_0 = android.a.a.f.a(value.usernameInputEditText);
            // localize variables for thread safety
            ConnectionProfile connection = value.connection;
            // connection != null
            boolean connectionJavaLangObjectNull = false;
            connectionJavaLangObjectNull = (connection) != (null);
            // With no connection bound, the text is dropped rather than stored.
            if (connectionJavaLangObjectNull) {
                connection.setUsername(callbackArg_0);
            }
        }
    }
