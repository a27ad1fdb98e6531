// Stand-in for material-dialogs' DialogUtils$1 (obfuscated a.b): shows the soft keyboard for a dialog's input field.
package com.afollestad.materialdialogs.a;

import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.m;

final class b implements Runnable
{
    private final h dialog;
    private final m builder;

    b( h dialog, m builder )
    {
        this.dialog = dialog;
        this.builder = builder;
    }

    @Override
    public void run()
    {
        dialog.g().requestFocus();
        InputMethodManager imm = (InputMethodManager) builder.a().getSystemService( "input_method" );
        if ( imm != null ) imm.showSoftInput( dialog.g(), InputMethodManager.SHOW_IMPLICIT );
    }
}
