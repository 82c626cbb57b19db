/*
 * Represents a named place for a wheel picker, which shows its simple name as the item text.
 * Places can nest through cityArray, where each child is another CityEntity. The companion holds
 * the level names country, province, city and district. Equality rests on the simple name alone.
 */
package com.brireno.club.data.model.entity

import com.brireno.club.ui.widget.wheelpicker.wheelview.WheelItem
import java.io.Serializable
import java.util.Objects

class CityEntity : WheelItem, Serializable {
    var parentAdCode: String? = null
    var adCode: String? = null
    private var simpleName: String? = null
    var pinYin: String = ""
    var isHot = 0
    private var cityArray: List<CityEntity>? = null


    /**
     * None of the constructors sets adCode, so it stays null until assigned.
     */
    constructor(simpleName: String?, pinYin: String) {
        this.simpleName = simpleName
        this.pinYin = pinYin
    }

    constructor(parentAdCode: String?, simpleName: String?, pinYin: String) {
        this.simpleName = simpleName
        this.pinYin = pinYin
        this.parentAdCode = parentAdCode
    }

    constructor(parentAdCode: String?, simpleName: String?, pinYin: String, isHot:
    Int) {
        this.simpleName = simpleName
        this.pinYin = pinYin
        this.parentAdCode = parentAdCode
        this.isHot = isHot
    }

    // An unset name reads as ""
    fun getSimpleName(): String {
        return if (simpleName == null) "" else simpleName!!
    }

    fun setSimpleName(simpleName: String?) {
        this.simpleName = simpleName
    }

    // An unset list reads as a new empty list
    fun getCityArray(): List<CityEntity> {
        return if (cityArray == null) ArrayList(1) else cityArray!!
    }

    fun setCityArray(cityArray: List<CityEntity>?) {
        this.cityArray = cityArray
    }

    override fun getWheelText(): String {
        return getSimpleName()
    }

    /**
     * Two entities are equal when their raw simpleName values match, whatever their codes, pinyin
     * or children. A null name and an empty name are not equal here, even though both display as
     * empty.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || CityEntity::class.java != o.javaClass) return false
        val that = o as CityEntity
        return simpleName == that.simpleName
    }

    /**
     * Hashes only simpleName to match equals, so hash sets treat same-named cities with different
     * parentAdCode as one.
     */
    override fun hashCode(): Int {
        return Objects.hash(simpleName)
    }

    override fun toString(): String {
        return "CityEntity{" +
                "parentAdCode='" + parentAdCode + '\'' +
                ", adCode='" + adCode + '\'' +
                ", simpleName='" + simpleName + '\'' +
                ", pinyin='" + pinYin + '\'' +
                ", isHot='" + isHot + '\'' +
                ", cityArray=" + cityArray +
                '}'
    }

    companion object {
        const val LEVEL_COUNTRY = "country"
        const val LEVEL_PROVINCE = "province"
        const val LEVEL_CITY = "city"
        const val LEVEL_DISTRICT = "district"
    }
}
