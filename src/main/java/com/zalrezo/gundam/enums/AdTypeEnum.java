package com.zalrezo.gundam.enums;

/**
 * The pages an ad shows on and the forms it takes, by the name the strings (topic_page, list, popup, floating_layer) give them, with the
 * number the backend uses for each.
 */
public enum AdTypeEnum {
    TOPIC_PAGE("话题页", 4),
    LIST("列表", 1), POPUP("弹窗", 2), FLOATING_LAYER("浮层", 3);

    private final String name;
    private final int value;

    AdTypeEnum(String name, int value) {
        this.name = name;
        this.value = value;
    }

    /** The number of the page or form called name; -1 for an unknown name. */
    public static int getIntValue(String name) {
        for (AdTypeEnum e : values()) {
            if (e.name.equals(name)) {
                return e.value;
            }
        }
        return -1;
    }
}
