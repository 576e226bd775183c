/*
 * Models the top level of a Gson-mapped area tree. The sample shows each node as id, text, state
 * and children, with children nested level by level. Here children become CityBean objects, whose
 * own children become AreaBean objects. toString and getPickerViewText both expose the text value.
 */
package com.rensaza.app.work.ui.user.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProvinceBean {

    /**
     * id : 11
     * text : 北京
     * state : null
     * children : [{"id":12,"text":"北京市","state":null,"children":[{"id":13,"text":"朝阳区","state":null,"children":[{"id":24,"text":"大屯街道","state":null,"children":[{"id":25,"text":"大屯路东社区居委会","state":null,"children":[]},{"id":26,"text":"大屯路西社区居委会","state":null,"children":[]},{"id":27,"text":"鼎太新干线北社区居委会","state":null,"children":[]},{"id":28,"text":"鼎太新干线南社区居委会","state":null,"children":[]},{"id":29,"text":"天秀缘北社区居委会","state":null,"children":[]},{"id":30,"text":"天秀缘南社区居委会","state":null,"children":[]},{"id":31,"text":"小关北里社区居委会","state":null,"children":[]},{"id":32,"text":"小关甲15号院社区居委会","state":null,"children":[]},{"id":33,"text":"小关东里社区居委会","state":null,"children":[]},{"id":34,"text":"小关东里四区社区居委会","state":null,"children":[]},{"id":35,"text":"小关南里一区社区居委会","state":null,"children":[]},{"id":36,"text":"小关南里二区社区居委会","state":null,"children":[]},{"id":37,"text":"小关南里三区社区居委会","state":null,"children":[]},{"id":38,"text":"小关南里四区社区居委会","state":null,"children":[]},{"id":39,"text":"小关甲14号院（志尚假日）社区居委会","state":null,"children":[]},{"id":40,"text":"东方心怡家园社区居委会","state":null,"children":[]},{"id":41,"text":"东方新地社区居委会","state":null,"children":[]},{"id":42,"text":"百子湾家园西社区居委会","state":null,"children":[]},{"id":43,"text":"百子湾家园东社区居委会","state":null,"children":[]},{"id":44,"text":"中华世纪城社区居委会","state":null,"children":[]},{"id":45,"text":"翠柳南里社区居委会","state":null,"children":[]},{"id":46,"text":"翠柳嘉园社区居委会","state":null,"children":[]},{"id":47,"text":"天露社区居委会","state":null,"children":[]},{"id":48,"text":"树村无名社区居委会","state":null,"children":[]},{"id":49,"text":"天辰东苑社区居委会","state":null,"children":[]},{"id":50,"text":"天辰西苑社区居委会","state":null,"children":[]},{"id":51,"text":"树村南里西区社区居委会","state":null,"children":[]},{"id":52,"text":"树村南里东区社区居委会","state":null,"children":[]},{"id":53,"text":"树茂枫林社区居委会","state":null,"children":[]},{"id":54,"text":"朝阳公园路社区居委会","state":null,"children":[]},{"id":55,"text":"大屯南路社区居委会","state":null,"children":[]},{"id":56,"text":"北苑街道香江百年华庭社区居委会","state":null,"children":[]},{"id":57,"text":"亚运村街道南沙滩小区社区居委会","state":null,"children":[]},{"id":58,"text":"亚运村街道碧水嘉园社区居委会","state":null,"children":[]},{"id":59,"text":"亚运村街道东运小区社区居委会","state":null,"children":[]},{"id":60,"text":"机场街道盛华社区居委会","state":null,"children":[]}]}]}]
     */

    @SerializedName("id")
    public int id;
    /**
     * Gson puts the JSON key "text" into name, so the field can be renamed freely as long as the
     * annotation string stays "text".
     */
    @SerializedName("text")
    public String name;
    /**
     * The sample has state as null, and a JSON null simply leaves this String null.
     */
    @SerializedName("state")
    public String state;
    /**
     * Each element of "children" is built as a CityBean. An empty array gives an empty list, while
     * a missing key leaves the field null, so callers iterating it must check for null.
     */
    @SerializedName("children")
    public List<CityBean> cityBeans;

    /**
     * Returns name unchanged, so a null name gives null here.
     */
    public String getPickerViewText() {
        return name;
    }

    /**
     * Returning name makes anything that shows objects through toString, such as a list adapter or
     * string concatenation, show the area text.
     */
    @Override
    public String toString() {
        return name;
    }
}
