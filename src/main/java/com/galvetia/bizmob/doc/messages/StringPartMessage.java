/*
 * Wraps a string payload as a part tagged STRING, keeping a name and the message text.
 */
package com.galvetia.bizmob.doc.messages;

/**
 * JSON 문자열이 Part 로 들어가는 경우를 캡슐화한 객체이다. 이름을 지정하지 않는 경우, StringPartMessage.DEFAULT_NAME 을 사용한다.
 */
public class StringPartMessage implements IPartMessage {

    public final static String DEFAULT_NAME = "<json>";

    /**
     * This initializer supplies the default for the one-argument constructor; the two-argument
     * constructor overwrites it, even with null.
     */
    private String name = DEFAULT_NAME;
    private String message;

    public StringPartMessage(String message) {
        this.message = message;
    }

    public StringPartMessage(String name, String message) {
        this.name = name;
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public PartType getPartType() {
        return PartType.STRING;
    }

    @Override
    public String toString() {
        // Unlike the byte array part, this prints the full message text.
        return "StringPartMessage [name=" + name + ", message=" + message + "]";
    }
}
