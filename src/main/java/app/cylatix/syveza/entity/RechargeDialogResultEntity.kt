package app.cylatix.syveza.entity

// Posted on "recharge_dialog_result" when the recharge dialog screen closes.
data class RechargeDialogResultEntity(val paySuccess: Boolean)
