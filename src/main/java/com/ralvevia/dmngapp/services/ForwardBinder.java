/*
 * Binder returned by ForwardService.onBind, giving in-process clients direct access to the owning
 * service through its service field.
 */
package com.ralvevia.dmngapp.services;

import android.os.Binder;

public class ForwardBinder extends Binder {

    final ForwardService service;

    public ForwardBinder(ForwardService service) {
        this.service = service;
    }
}
