// Stand-in for material-dialogs' MaterialDialog.SingleButtonCallback (obfuscated v).
package com.afollestad.materialdialogs;

public interface v
{
    void onClick( h dialog, DialogAction which );
}
