/*
 * Runnable that asks the service to start its next pending file; onStatusChanged posts it through
 * a Handler with a 100 ms delay.
 */
package com.ralvevia.dmngapp.services;

class ForwardNextTask implements Runnable {

    final ForwardService service;

    ForwardNextTask(ForwardService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.startForwardNextFile();
    }
}
