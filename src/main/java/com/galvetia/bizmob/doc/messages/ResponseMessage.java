/*
 * Holds one part for a response; each setPartMessage call replaces the previous part, and toString
 * embeds that part's own toString.
 */
package com.galvetia.bizmob.doc.messages;

public class ResponseMessage implements IResponseMessage {
    private IPartMessage partMessage;

    public IPartMessage getPartMessage() {
        return partMessage;
    }

    @Override
    public void setPartMessage(IPartMessage response) {
        this.partMessage = response;
    }

    @Override
    public String toString() {
        return "ResponseMessage [PartMessage=" + partMessage + "]";
    }
}
