package com.rensaza.app.work.event;

public class DeleteEvent {
    public boolean isFirst;
    public DeleteEvent(boolean boo){
        this.isFirst=boo;
    }

}
