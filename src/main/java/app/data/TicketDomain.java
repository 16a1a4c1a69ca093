/*
 * Aggregates one ticket summary: the ticket list, a total with three formatted amounts, per-day
 * chart points, and the nested MasterRecognition and TicketAlertProduction objects. The hash
 * recurses into the lists and nested objects through their hashCode. For the lists, the List
 * contract makes that depend on each element's hash in order.
 */
package app.data;

import java.util.List;

import hash.HashCodes;
import app.ticket2.TicketMapper;

public final class TicketDomain {
    public final String bonoFormat;
    public final List<TicketsByDate> chartDataList;
    public final String dolaresFormat;
    public final MasterRecognition masterRecognition;
    public final List<Ticket> reports;
    public final int ticketDomainId;
    public final TicketAlertProduction ticketAlertProduction;
    public final double total;
    public final String totalFormat;

    /**
     * Seven reference parameters are passed to TicketMapper.checkNotNullParameter. The lists and
     * nested objects are stored as given, with no copy, so a later change to a passed list shows
     * up in this object's equality and hash.
     */
    public TicketDomain(int ticketDomainId, List<Ticket> reports, double total, String totalFormat, String dolaresFormat, String bonoFormat, List<TicketsByDate> chartDataList, MasterRecognition masterRecognition, TicketAlertProduction ticketAlertProduction) {
        TicketMapper.checkNotNullParameter(reports, "reports");
        TicketMapper.checkNotNullParameter(totalFormat, "totalFormat");
        TicketMapper.checkNotNullParameter(dolaresFormat, "dolaresFormat");
        TicketMapper.checkNotNullParameter(bonoFormat, "bonoFormat");
        TicketMapper.checkNotNullParameter(chartDataList, "chartDataList");
        TicketMapper.checkNotNullParameter(masterRecognition, "masterRecognition");
        TicketMapper.checkNotNullParameter(ticketAlertProduction, "ticketAlertProduction");
        this.ticketDomainId = ticketDomainId;
        this.reports = reports;
        this.total = total;
        this.totalFormat = totalFormat;
        this.dolaresFormat = dolaresFormat;
        this.bonoFormat = bonoFormat;
        this.chartDataList = chartDataList;
        this.masterRecognition = masterRecognition;
        this.ticketAlertProduction = ticketAlertProduction;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TicketDomain)) {
            return false;
        }
        TicketDomain ticketDomain = (TicketDomain) obj;
        // ticketDomainId is compared first. The list and nested-object comparisons after it run
        // only while every earlier field matches.
        return this.ticketDomainId == ticketDomain.ticketDomainId && TicketMapper.areEqual(this.reports, ticketDomain.reports) && TicketMapper.areEqual(Double.valueOf(this.total), Double.valueOf(ticketDomain.total)) && TicketMapper.areEqual(this.totalFormat, ticketDomain.totalFormat) && TicketMapper.areEqual(this.dolaresFormat, ticketDomain.dolaresFormat) && TicketMapper.areEqual(this.bonoFormat, ticketDomain.bonoFormat) && TicketMapper.areEqual(this.chartDataList, ticketDomain.chartDataList) && TicketMapper.areEqual(this.masterRecognition, ticketDomain.masterRecognition) && TicketMapper.areEqual(this.ticketAlertProduction, ticketDomain.ticketAlertProduction);
    }

    public int hashCode() {
        long totalBits = Double.doubleToLongBits(this.total);
        // Read from the inside out: id * 31 plus reports' hash, times 31; plus total's XOR-folded
        // bits, times 31; then totalFormat, dolaresFormat and bonoFormat through
        // HashCodes.combine; plus chartDataList's hash, times 31; plus masterRecognition's hash,
        // times 31; plus ticketAlertProduction's hash. For id 1 with an empty reports list (whose
        // List hash is 1), the first step gives (1 + 31) * 31 = 992.
        return this.ticketAlertProduction.hashCode() + ((this.masterRecognition.hashCode() + ((this.chartDataList.hashCode() + HashCodes.combine(this.bonoFormat, HashCodes.combine(this.dolaresFormat, HashCodes.combine(this.totalFormat, ((int) (totalBits ^ (totalBits >>> 32)) + ((this.reports.hashCode() + (this.ticketDomainId * 31)) * 31)) * 31, 31), 31), 31)) * 31)) * 31);
    }

    public String toString() {
        // The first label is "id" rather than the field name. The lists and nested objects print
        // through their own toString.
        StringBuilder builder = new StringBuilder("TicketDomain(id=");
        builder.append(this.ticketDomainId);
        builder.append(", reports=");
        builder.append(this.reports);
        builder.append(", total=");
        builder.append(this.total);
        builder.append(", totalFormat=");
        builder.append(this.totalFormat);
        builder.append(", dolaresFormat=");
        builder.append(this.dolaresFormat);
        builder.append(", bonoFormat=");
        builder.append(this.bonoFormat);
        builder.append(", chartDataList=");
        builder.append(this.chartDataList);
        builder.append(", masterRecognition=");
        builder.append(this.masterRecognition);
        builder.append(", ticketAlertProduction=");
        builder.append(this.ticketAlertProduction);
        builder.append(')');
        return builder.toString();
    }
}
