package com.zalrezo.gundam.model;

import java.io.Serializable;

/** A topic's news flash: a picture at the head of the topic. */
public class TopicNewsFlash implements Serializable {
    public String ImgUrl;
}
