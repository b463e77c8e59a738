package cc.inet.vpn.presentation.ui.entities;

/**
 * A row of the settings screen: what a tap on it does, and the text it shows.
 */
public class SettingsLinkItem {

    public enum Item {
        recommend_to,
        faqs,
        send_us,
        profile_us_tcp,
        profile_us_udp,
        languages_en,
        languages_ar
    }

    public final Item type;
    public final String text;

    public SettingsLinkItem(Item type, String text) {
        this.type = type;
        this.text = text;
    }
}
