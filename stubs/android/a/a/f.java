// Stands in for the data-binding runtime's TextViewBindingAdapter (obfuscated android.a.a.f).
package android.a.a;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import com.ralvevia.dmngapp.R;

public class f
{
    /** Sets the text when it differs from the shown one. */
    public static void a( TextView view, CharSequence text )
    {
        if ( !TextUtils.equals( view.getText(), text ) ) view.setText( text );
    }

    public static String a( TextView view )
    {
        return view.getText().toString();
    }

    /** Installs one watcher (replacing the last) that reports every change to the listener. */
    public static void a( TextView view, i before, j on, h after, final android.a.h changed )
    {
        TextWatcher old = (TextWatcher) view.getTag( R.id.textWatcher );
        if ( old != null ) view.removeTextChangedListener( old );
        if ( changed == null ) return;
        TextWatcher watcher = new TextWatcher()
        {
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after )
            {
            }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count )
            {
                changed.a();
            }

            @Override
            public void afterTextChanged( Editable s )
            {
            }
        };
        view.setTag( R.id.textWatcher, watcher );
        view.addTextChangedListener( watcher );
    }
}
