package com.galvetia.bizmob.doc.messages;

/**
 * Common contract for parts, tagged by PartType and a name.
 */
public interface IPartMessage {
    /**
     * Part 메세지의 타입을 반환한다.
     */
    PartType getPartType();

    /**
     * 각 Part 작업을 구별하기 위한 이름을 반환한다.
     */
    String getName();
}
