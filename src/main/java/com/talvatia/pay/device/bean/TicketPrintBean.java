/*
 * Holds one ticket to print: paper width, copies, a type code, ids, an optional target printer and
 * host, and either a list of lines or a DbTicketModel. There is no validation: every setter stores
 * what it is given, so a width other than 58 or 76 reaches the layout code unchecked. dump reads
 * width to get the columns per row (58 gives 32, 76 gives 38), shows a known type code by name and
 * an unknown one as given, and shows a null deviceType as no restriction.
 */
package com.talvatia.pay.device.bean;

import com.talvatia.pay.device.constants.DeviceType;

import java.util.List;

/**
 * 一张待打印的小票。
 */
public class TicketPrintBean {

    public String printId;

    /**
     * 目标打印机，null 表示不限。
     */
    public DeviceType deviceType;

    /**
     * 网络打印机地址。
     */
    public String printerHost;

    /**
     * 纸宽（mm）。
     */
    private int width;

    /**
     * Defaults to 0 when never set; dump then shows 0 copies.
     */
    private int printCount;

    /**
     * 单据类型码 "01" ~ "07"。
     */
    private String printType;

    private String actionId;

    /**
     * Stored and returned by reference, with no copy; null makes dump print a no-content
     * placeholder row.
     */
    private List<AbstractLineBean> lineList;

    /**
     * With a DbTicketModel set and no lines, dump prints an ESC placeholder row.
     */
    private DbTicketModel dbTicketModel;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getPrintCount() {
        return printCount;
    }

    public void setPrintCount(int printCount) {
        this.printCount = printCount;
    }

    public String getPrintType() {
        return printType;
    }

    public void setPrintType(String printType) {
        this.printType = printType;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public List<AbstractLineBean> getLineList() {
        return lineList;
    }

    public void setLineList(List<AbstractLineBean> lineList) {
        this.lineList = lineList;
    }

    public DbTicketModel getDbTicketModel() {
        return dbTicketModel;
    }

    public void setDbTicketModel(DbTicketModel dbTicketModel) {
        this.dbTicketModel = dbTicketModel;
    }

}
