/*
 * Empty marker class whose instances carry no data beyond their type.
 */
package com.rensaza.app.work.event;

public class CompleteEvent {

}
