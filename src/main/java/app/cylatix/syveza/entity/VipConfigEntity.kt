/*
 * Holds the two VIP config numbers from the server, both zero unless set.
 */
package app.cylatix.syveza.entity

class VipConfigEntity {
    var monthlyGoldBonus: Int = 0
    var monthlyCheckInGoldValue: Int = 0
}
