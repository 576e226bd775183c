/*
 * Event object that carries one public isFirst flag, given at construction.
 */
package com.rensaza.app.work.event;

public class DeleteEvent {
    public boolean isFirst;
    public DeleteEvent(boolean isFirst){
        this.isFirst=isFirst;
    }

}
