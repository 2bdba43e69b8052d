package com.zalrezo.gundam.model;

import java.io.Serializable;

/**
 * A VIP privilege; the download page gives the VIP download when PrivilegeType is "vip".
 */
public class VIPAdvancedPrivilege implements Serializable {
    public String PrivilegeType;
}
