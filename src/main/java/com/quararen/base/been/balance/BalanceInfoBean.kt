package com.quararen.base.been.balance

/** Wallet answer (WalletApi); its fields come with the income screens that read them. */
class BalanceInfoBean
