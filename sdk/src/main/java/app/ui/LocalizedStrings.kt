/*
 * A static text table plus a lookup: strings maps each text key to a three-language map built by
 * texts, and get turns a screen's locale code into one of the table's language keys and reads the
 * text, so callers write LocalizedStrings[key, locale]. The returned text is raw, so entries such
 * as redirect still hold their %d placeholder for the caller to fill. Adding a key through texts
 * always supplies all three languages, which keeps every inner map complete.
 */
package app.ui

/**
 * Every text the screens show, in Russian, Kazakh and English.
 */
object LocalizedStrings {

    /** Key to its texts by language ("ru", "kz", "en"). */
    val strings: Map<String, Map<String, String>> = mapOf(
        "add_card_hint" to texts("Выберите карту", "Картаны таңдаңыз", "Choose a card"),
        "add_new_card" to texts("Добавить новую карту", "Жаңа карта қосу", "Add a new card"),
        "amount" to texts("Сумма", "Сома", "Amount"),
        "back" to texts("Назад", "Артқа", "Back"),
        "bank" to texts("Банк", "Банк", "Bank"),
        "bill_card_link_success" to texts("Карта успешно привязана", "Карта сәтті байланыстырылды", "Card linked"),
        "bill_card_link_success_subtitle" to texts(
            "Теперь вы можете оплачивать этой картой",
            "Енді осы картамен төлей аласыз",
            "You can now pay with this card",
        ),
        "bill_fail" to texts("Платеж не прошел", "Төлем өтпеді", "Payment failed"),
        "bill_fail_subtitle" to texts(
            "Попробуйте еще раз или используйте другую карту",
            "Қайталап көріңіз немесе басқа картаны пайдаланыңыз",
            "Try again or use another card",
        ),
        "cancel" to texts("Отмена", "Болдырмау", "Cancel"),
        "card" to texts("Карта", "Карта", "Card"),
        "card_expiry" to texts("Срок действия", "Жарамдылық мерзімі", "Expiry date"),
        "card_expiry_date_empty_error" to texts(
            "Укажите срок действия", "Жарамдылық мерзімін көрсетіңіз", "Enter the expiry date",
        ),
        "card_expiry_date_invalid_error" to texts(
            "Неверный срок действия", "Жарамдылық мерзімі қате", "Invalid expiry date",
        ),
        "card_holder" to texts("Имя владельца карты", "Карта иесінің аты", "Cardholder name"),
        "card_holder_empty_error" to texts(
            "Укажите имя владельца", "Карта иесінің атын көрсетіңіз", "Enter the cardholder name",
        ),
        "card_holder_invalid_error" to texts("Только латинские буквы", "Тек латын әріптері", "Latin letters only"),
        "card_link" to texts("Привязать карту", "Картаны байланыстыру", "Link card"),
        "card_number" to texts("Номер карты", "Карта нөмірі", "Card number"),
        "card_number_empty_error" to texts("Укажите номер карты", "Карта нөмірін көрсетіңіз", "Enter the card number"),
        "card_number_invalid_error" to texts("Неверный номер карты", "Карта нөмірі қате", "Invalid card number"),
        "commission" to texts("Комиссия", "Комиссия", "Fee"),
        "cvv" to texts("CVV", "CVV", "CVV"),
        "cvv_empty_error" to texts("Укажите CVV", "CVV көрсетіңіз", "Enter the CVV"),
        "cvv_invalid_error" to texts("Неверный CVV", "CVV қате", "Invalid CVV"),
        "date" to texts("Дата", "Күні", "Date"),
        "email" to texts("Электронная почта", "Электрондық пошта", "Email"),
        "email_empty_error" to texts("Укажите электронную почту", "Электрондық поштаны көрсетіңіз", "Enter your email"),
        "email_invalid_error" to texts("Неверный адрес почты", "Пошта мекенжайы қате", "Invalid email address"),
        "fee" to texts("Комиссия", "Комиссия", "Fee"),
        "google_pay" to texts("Google Pay", "Google Pay", "Google Pay"),
        "order_number" to texts("Номер заказа", "Тапсырыс нөмірі", "Order number"),
        "pay" to texts("Оплатить", "Төлеу", "Pay"),
        "phone" to texts("Телефон", "Телефон", "Phone"),
        "phone_empty_error" to texts("Укажите номер телефона", "Телефон нөмірін көрсетіңіз", "Enter your phone number"),
        "phone_invalid_error" to texts("Неверный номер телефона", "Телефон нөмірі қате", "Invalid phone number"),
        "redirect" to texts(
            "Возврат в магазин через %d сек.", "%d сек. кейін дүкенге ораласыз", "Back to the store in %d s",
        ),
        "refund" to texts("Вернуть", "Қайтару", "Refund"),
        "removing_card" to texts("Удаление карты…", "Карта жойылуда…", "Removing the card…"),
        "save_bill" to texts("Сохранить чек", "Чекті сақтау", "Save receipt"),
        "save_card" to texts("Сохранить карту", "Картаны сақтау", "Save card"),
    )

    /**
     * The text of [key] in [locale]: "RU", "KZ", "EN" as the language menus give it, or "ru",
     * "kk", "en" as the launch saves it; any other locale gets Russian.
     */
    operator fun get(key: String, locale: String?): String {
        // Lowercasing folds the menu codes and the saved codes together, and Kotlin's lowercase()
        // does not depend on the device locale. Both "kk" and "kz" end up as "kz", the key the
        // tables use, while null or any other code falls to Russian. For example, "EN" becomes
        // "en", while "de" becomes "ru".
        val language = when (locale?.lowercase()) {
            "kk", "kz" -> "kz"
            "en" -> "en"
            else -> "ru"
        }
        // Because texts always fills all three languages, a null here can only come from an
        // unknown key, and then the key itself is shown instead of failing. For example,
        // get("pay", "EN") gives "Pay", while get("paid", "EN") gives "paid".
        return strings[key]?.get(language) ?: key
    }

    /**
     * The inner keys must match the values chosen at the top of get, so Kazakh is stored under
     * "kz", not "kk"; text stored under any other language name would never be found.
     */
    private fun texts(ru: String, kz: String, en: String) = mapOf("ru" to ru, "kz" to kz, "en" to en)
}
