/*
 * Forwards a click on an IsoAdapter item to the adapter's SettingsFragment by calling
 * onFocusModeSelected with the name stored in that item's binding at click time.
 */
package com.ralvevia.dmngapp.adapters;

import android.view.View;

import com.ralvevia.dmngapp.databinding.AdapterItemIsoBinding;

class IsoItemClickListener implements View.OnClickListener {

    final IsoAdapter adapter;
    final AdapterItemIsoBinding binding;

    /*--------------------
    * Constructors *
    * -------------------*/

    IsoItemClickListener(IsoAdapter adapter, AdapterItemIsoBinding viewBinding){
        this.adapter = adapter;
        this.binding = viewBinding;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onFocusModeSelected(binding.getName());
    }
}
