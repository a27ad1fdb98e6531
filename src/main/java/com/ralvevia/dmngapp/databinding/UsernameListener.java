/*
 * A text watcher for the username field of the connection-form binding. Each call to a() reads the
 * field's current text and the binding's connection at that moment, so an edit lands in the
 * profile most recently set on the binding.
 */
package com.ralvevia.dmngapp.databinding;

import com.ralvevia.dmngapp.models.ConnectionProfile;

/**
 * Writes the text of usernameEditText to the bound ConnectionProfile.
 */
class UsernameListener implements android.a.h {
        final ActivityAddConnectionBinding value;
        UsernameListener(ActivityAddConnectionBinding value) {
            this.value = value;
        }

        @Override
        public void a() {
            String callbackArg_0 = android.a.a.f.a(value.usernameEditText);
            // localize variables for thread safety
            ConnectionProfile connection = value.connection;
            // connection != null
            boolean connectionJavaLangObjectNull = false;
            // The text is read before the check, but it is written only when a profile is set;
            // otherwise the edit is dropped.
            connectionJavaLangObjectNull = (connection) != (null);
            if (connectionJavaLangObjectNull) {
                connection.setUsername(callbackArg_0);
            }
        }
    }
