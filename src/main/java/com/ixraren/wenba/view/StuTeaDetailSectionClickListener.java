/*
 * Opens the section page for the KeyPosition bound to a StuTeaDetailSectionView, passing its
 * position and key. A click before any section is bound does nothing.
 */
package com.ixraren.wenba.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixraren.xuetuan.util.IntentFactory;

class StuTeaDetailSectionClickListener implements OnClickListener {


    final StuTeaDetailSectionView owner;

    StuTeaDetailSectionClickListener(StuTeaDetailSectionView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.section != null) {
            owner.context.startActivity(IntentFactory.createSectionIntent(owner.context, owner.section.position, owner.section.key));
        }
    }
}
