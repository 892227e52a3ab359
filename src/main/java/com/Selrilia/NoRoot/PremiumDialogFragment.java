/*
 * Full-screen dialog fragment with no title bar that shows the premium_dialog layout on a
 * translucent white background; its premium_ok button dismisses it through PremiumOkListener.
 */
package com.Selrilia.NoRoot;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

public class PremiumDialogFragment extends android.support.v4.app.DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The superclass result is discarded; a plain Dialog is built and returned instead.
        super.onCreateDialog(savedInstanceState);
        Dialog builder = new Dialog(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity().getApplicationContext());

        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = inflater.inflate(R.layout.premium_dialog, null);
        builder.setContentView(dialogView);
        builder.getWindow().setBackgroundDrawableResource(R.color.translucent_white);
        // Stretches the dialog window to fill the screen instead of wrapping its content.
        builder.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Button ok = (Button) dialogView.findViewById(R.id.premium_ok);
        ok.setOnClickListener(new PremiumOkListener(this));
        return builder;
    }
}
