package com.quararen.base.been

/** Wallet answer (WalletApi); its fields come with the pay screens that read them. */
class RechargeStatusBean
