/*
 * Keeps the binding of one item view so the adapter can reach it through the holder; the binding
 * is held as type n, and IsoAdapter.bindItem casts it back to AdapterItemIsoBinding.
 */
package com.ralvevia.dmngapp.adapters;

import android.a.n;
import android.support.v7.widget.ew;

public class IsoViewHolder extends ew {

    /*----------------------
     * Private members
     * ---------------------*/

    private n binding;

    /*--------------------
     * Constructors *
     * -------------------*/

    public IsoViewHolder(n binding) {

        super(binding.e());

        this.binding = binding;
    }

    /*--------------------
     * Getters/Setters *
     * -------------------*/

    public n getBinding() {
        return binding;
    }
}
