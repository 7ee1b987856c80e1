/*
 * Shows a layout with a text field, a list and a comment button. onCreateView inflates it and
 * keeps the root in view, and onActivityCreated then calls ViewInte to look the child views up in
 * that root.
 */
package com.example.administrator.mybeike.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.example.administrator.mybeike.R;

public class SaishiZhiboShiFragment extends Fragment {
    View view;
    EditText editText;
    ListView listView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated through the activity's inflater instead of the one passed in,
        // with a null parent.
        view = getActivity().getLayoutInflater().inflate(R.layout.item_saishi_zhiboshi, null);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ViewInte();
    }

    /**
     * Reads from view, which onCreateView sets, so calling this before the view exists throws a
     * NullPointerException.
     */
    public void ViewInte() {
        editText = (EditText) view.findViewById(R.id.edit_text);
        listView = (ListView) view.findViewById(R.id.listview);
        view.findViewById(R.id.btn_pinlun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
