/*
 * Shows a fixed array of strings as list items inflated from adapter_item_iso, one item per array
 * entry. createViewHolder inflates the item binding, wraps it in an IsoViewHolder and attaches an
 * IsoItemClickListener holding this adapter and the binding. bindItem writes the string at a
 * position into the binding's name, and a click later sends that name to the SettingsFragment kept
 * in the package-visible listener field.
 */
package com.ralvevia.dmngapp.adapters;

import android.a.f;
import android.support.v7.widget.dv;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.databinding.AdapterItemIsoBinding;
import com.ralvevia.dmngapp.fragments.SettingsFragment;

public class IsoAdapter extends dv<IsoViewHolder> {

    /*----------------------
    * Package members
    * ---------------------*/

    SettingsFragment listener;

    /*----------------------
    * Private members
    * ---------------------*/

    private String[] items;

    /*--------------------
    * Constructors *
    * -------------------*/

    public IsoAdapter(SettingsFragment listener,String[] items){
        // The fragment is package-visible so IsoItemClickListener can reach it through the
        // adapter; the array is stored as given, without a copy.
        this.listener = listener;
        this.items = items;
    }

    /*-------------------------
    * Adapter overrides *
    * ------------------------*/

    // Number of items
    @Override
    public int a() {
        // The count is the array length, so an empty array shows no items.
        return items.length;
    }

    // Creates the view holder
    @Override
    public IsoViewHolder a(ViewGroup viewGroup, int viewType) {
        return createViewHolder(viewGroup,viewType);
    }

    // Binds the item at the given index
    @Override
    public void a(IsoViewHolder viewHolder, int i) {
        bindItem(viewHolder,i);
    }

    /*--------------------------
    * Iso binding methods *
    * -------------------------*/

    public void bindItem(IsoViewHolder holder, int index){
        AdapterItemIsoBinding binding = (AdapterItemIsoBinding)holder.getBinding();
        binding.setName(items[index]);
        binding.a();
    }

    /*-----------------------
    * Iso creation methods *
    * ----------------------*/

    public IsoViewHolder createViewHolder(ViewGroup parent, int viewType){
        AdapterItemIsoBinding binding = f.a(LayoutInflater.from(parent.getContext()), R.layout.adapter_item_iso, parent, false);
        IsoViewHolder holder  = new IsoViewHolder(binding);
        // The listener is attached once at creation and reads the name from the binding at click
        // time, so it follows whichever item was bound last.
        binding.e().setOnClickListener(new IsoItemClickListener(this,binding));
        return holder;
    }
}
