/*
 * Contract for response objects that receive a single part message.
 */
package com.galvetia.bizmob.doc.messages;

public interface IResponseMessage {
    void setPartMessage(IPartMessage message);
}
