/*
 * Wraps one SalesTeam. PhoneAdapter unwraps it to show the member's name and phone on each row.
 */
package com.training.asm.bo;

import com.training.asm.bo.orderBooker.SalesTeam;

public class ShopSalesTeam {

    private SalesTeam salesTeam;

    public SalesTeam getSalesTeam() {
        return salesTeam;
    }

    public void setSalesTeam(SalesTeam salesTeam) {
        this.salesTeam = salesTeam;
    }
}
