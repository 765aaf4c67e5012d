/*
 * A serializable custom chat message payload. It carries the sender, integer message and
 * conversation types, a timestamp, and optional text, article or tool content. The nested
 * MessageType and ConversationType classes only hold the integer codes used in the messageType and
 * conversationType fields, while Sender, Text, Article and Tool are plain field holders.
 */
package com.braneno.patientmaster.chat;

import java.io.Serializable;

/**
 * 自定义消息类型
 * 暂时预留三种消息类型：普通文字，文章，工具
 */
public class YhjMessage implements Serializable {
    private static final long serialVersionUID = -3474510935587420726L;

    //发送人信息
    public Sender sender;

    //消息类型
    public int messageType;

    //会话类型
    public int conversationType;

    //内容
    public Text text;

    //文章
    public Article article;

    //工具
    public Tool tool;

    //时间戳
    public long timestamp;

    public static class MessageType implements Serializable{
        private static final long serialVersionUID = -4853615348840212902L;
        /**
         * Codes 1, 2 and 3 pair with the text, article and tool fields of the message.
         */
        public static final int TEXT = 1;
        public static final int ARTICLE = 2;
        public static final int TOOL = 3;
    }

    public static class ConversationType implements Serializable {
        private static final long serialVersionUID = -561101039476354757L;
        /**
         * Codes stored in the conversationType field: 1 for one-to-one chats and 2 for group
         * chats.
         */
        public static final int C2C = 1;
        public static final int GROUP = 2;
    }

    /**
     * Identifies the sender by id, nickname and avatar URL.
     */
    public static class Sender implements Serializable {
        private static final long serialVersionUID = -3153204281047398076L;

        //用户id
        public String identifier;

        //用户昵称
        public String nickName;

        //用户头像
        public String avatarUrl;
    }

    public static class Text implements Serializable {
        private static final long serialVersionUID = 6376778331071722582L;
        public String content;
    }

    public static class Article implements Serializable {
        private static final long serialVersionUID = 5745161527445602218L;
        /**
         * Article and Tool have the same four fields: name, brief, ID and url.
         */
        public String name;
        public String brief;
        public String ID;
        public String url;
    }

    public static class Tool implements Serializable {
        private static final long serialVersionUID = 4675358954379557714L;
        public String name;
        public String brief;
        public String ID;
        public String url;
    }
}
