/*
 * Generic server reply: result is the status code, which callers such as PicCodePresenter treat as
 * success when it is 1; message is the text and data the typed payload.
 */
package com.rensaza.app.work.model;

import java.io.Serializable;

public class HttpRespond<T> implements Serializable {
    public int result;
    public String message;
    public T data;
    public int mark;
    public int isaes;
    public String idCerKey;

    public HttpRespond(int result, String message) {
        this.result = result;
        this.message = message;
    }
}
