/*
 * Holds one queue item's binding and its ForwardTask, and turns item actions into adapter calls.
 * The constructor sets a ModelClickBinder built around this holder as the binding's callback.
 * onModelClick and onModelAction pass e() and the clicked ForwardFile to toggleItemSelected and
 * persistItem on the listener adapter. QueueAdapter sets and cancels loadTask on each bind and
 * recycle.
 */
package com.ralvevia.dmngapp.adapters;

import android.a.n;
import android.support.v7.widget.ew;
import android.view.View;

import com.ralvevia.dmngapp.databinding.AdapterItemQueueBinding;
import com.ralvevia.dmngapp.listeners.ModelClickBinder;
import com.ralvevia.dmngapp.listeners.ModelClickListener;
import com.ralvevia.dmngapp.models.ForwardFile;
import com.ralvevia.dmngapp.utils.ForwardTask;

public class QueueViewHolder extends ew implements ModelClickListener {

    /*----------------------
    * Package members
    * ---------------------*/

    final QueueAdapter adapter;

    // Asynchronous task bound to the item
    ForwardTask loadTask;

    /*----------------------
      Private members
    ----------------------*/

    private n binding;
    /**
     * QueueAdapter passes itself for both adapter and listener; the click methods call through
     * this field.
     */
    private QueueAdapter listener;

    public QueueViewHolder(QueueAdapter adapter,  AdapterItemQueueBinding binding, QueueAdapter listener){
        super(binding.e());
        this.adapter = adapter;
        this.binding = binding;
        this.listener = listener;
        // The binder wraps this holder, which implements ModelClickListener.
        binding.setCallback(new ModelClickBinder(this));
    }

    /*----------------------------
    * ModelClickListener Impl *
    * ---------------------------*/

    @Override
    public void onModelClick(View view, ForwardFile viewModel) {
        // The clicked ForwardFile comes from the binding rather than from a lookup by position in
        // the adapter.
        listener.toggleItemSelected(e(),viewModel);
    }

    @Override
    public void onModelAction(View view, ForwardFile viewModel) {
        listener.persistItem(e(),viewModel);
    }

    /*--------------------
    * Getters/Setters *
    * -------------------*/

    public n getBinding() {
        return binding;
    }
}
