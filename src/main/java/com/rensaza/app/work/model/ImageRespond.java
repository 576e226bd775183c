/*
 * Upload reply with public fields for the result code, the message and the uploaded file's path
 * values.
 */
package com.rensaza.app.work.model;

public class ImageRespond {

    /**
     * result : 1
     * message : 上传成功
     * path : /upload/201707/q45taa6f8d2wz6x4dgh2pxh1.jpg
     */

    public int result;
    public String message;
    public String path;
    public String filepath;
}
