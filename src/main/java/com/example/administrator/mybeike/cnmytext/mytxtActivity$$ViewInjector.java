/*
 * Connects mytxtActivity to its layout. inject finds the edit text and both buttons by id and
 * stores them. Both buttons get a click listener that forwards to the same target.onClick, where
 * the view id tells them apart. reset clears the three fields but leaves the listeners attached to
 * the views.
 */
package com.example.administrator.mybeike.cnmytext;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class mytxtActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final mytxtActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.editteixt, "field 'editteixt'");
        target.editteixt = (EditText) view;
        view = finder.findRequiredView(source, R.id.button, "field 'button' and method 'onClick'");
        target.button = (Button) view;
        // target is final so that the anonymous listener can capture it.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.button2, "field 'button2' and method 'onClick'");
        target.button2 = (Button) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                target.onClick(view);
            }
        });
    }

    public static void reset(mytxtActivity target)
    {
        target.editteixt = null;
        target.button = null;
        target.button2 = null;
    }
}
