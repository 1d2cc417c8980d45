/*
 * Holds two boxed Long totals and an int lucky coin count, all starting at zero.
 */
package com.quararen.base.been;

public class UserGiftInfo {

        /**
         * Starts at 0L, so a new instance never returns null here, but a setter can still store
         * null, and unboxing that result then throws NullPointerException.
         */
        private Long packTotal = 0L;

        public Long getPackTotal() {
                return packTotal;
        }

        public void setPackTotal(Long packTotal) {
                this.packTotal = packTotal;
        }

        public Long getAccountBalance() {
                return accountBalance;
        }

        public void setAccountBalance(Long accountBalance) {
                this.accountBalance = accountBalance;
        }

        public int getAccountLuckCoin() {
                return accountLuckCoin;
        }

        public void setAccountLuckCoin(int accountLuckCoin) {
                this.accountLuckCoin = accountLuckCoin;
        }

        private Long accountBalance = 0L;
        private int accountLuckCoin = 0;
}
