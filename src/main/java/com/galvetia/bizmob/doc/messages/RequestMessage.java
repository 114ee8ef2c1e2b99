/*
 * Collects request parts in insertion order; getParts returns the live list, so changes made
 * through it change this message.
 */
package com.galvetia.bizmob.doc.messages;

import java.util.ArrayList;
import java.util.List;

public class RequestMessage {

    private List<IPartMessage> parts = new ArrayList<IPartMessage>();

    public void addPart(IPartMessage message) {
        parts.add(message);
    }

    public void removePart(IPartMessage message) {
        parts.remove(message);
    }

    public List<IPartMessage> getParts() {
        return parts;
    }
}
