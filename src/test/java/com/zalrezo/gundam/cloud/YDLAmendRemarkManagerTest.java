/*
 * Feeds getListData seven orders that differ in type and status, with one of them picked to get a
 * new remark. The asserts pin down both rules at once: which orders survive, in input order, and
 * that only the chosen id gets the remark.
 */
package com.zalrezo.gundam.cloud;

import static org.junit.Assert.assertEquals;

import com.zalrezo.gundam.fengwo.bean.CloudHookManageGameInfo;
import com.zalrezo.gundam.fengwo.ydl.manager.YDLAmendRemarkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The order list rules: the amended remark, and the orders that the lists leave out. */
@RunWith(RobolectricTestRunner.class)
public class YDLAmendRemarkManagerTest {

    /**
     * Only the id, type and status are set, so OrderRemark stays null; the last assert relies on
     * that.
     */
    private static CloudHookManageGameInfo order(String id, String type, int status) {
        CloudHookManageGameInfo info = new CloudHookManageGameInfo();
        info.OrderID = id;
        info.OrderType = type;
        info.Status = status;
        return info;
    }

    @Test
    public void amendsTheRemarkAndDropsHiddenOrders() {
        List<CloudHookManageGameInfo> orders = new ArrayList<CloudHookManageGameInfo>();
        orders.add(order("1", "XBY", 0));
        orders.add(order("2", "XBY", 1));
        orders.add(order("3", "XBY", 3));
        orders.add(order("4", "XBY", -2));
        orders.add(order("5", "XTH", 1));
        orders.add(order("6", "XTH", -2));
        orders.add(order("7", "ABX", -2));

        List<CloudHookManageGameInfo> shown = YDLAmendRemarkManager.getInstance().getListData(orders, "5", "new remark");

        // Of seven orders three remain, in input order: "1" (XBY, 0), "5" (XTH, 1) and "7" (ABX,
        // -2). XBY with status 1, 3 or -2 and XTH with -2 are left out.
        assertEquals(3, shown.size());
        assertEquals("1", shown.get(0).OrderID);
        assertEquals("5", shown.get(1).OrderID);
        assertEquals("new remark", shown.get(1).OrderRemark);
        assertEquals("7", shown.get(2).OrderID);
        // Only the order whose id equals "5" gets the new remark; the others keep theirs.
        assertEquals(null, shown.get(0).OrderRemark);
    }
}
