/*
 * Shows saved cards in an Android list view. Each row gets a logo generated from the card number,
 * a masked number and a formatted expiry. The row whose id matches the stored selection is
 * highlighted. setCards and setSelectedCardId both trigger a full redraw. A tap on the row's
 * select icon goes to cardSelectListener. A tap on the row itself, when an item click listener is
 * set, first moves the selection and then notifies.
 */
package app.cards

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import model.CardData

import sdk.R

import config.ConfigRegistry

import ui.CardBackgroundDrawable

import utils.CardImageGenerator

class CardListAdapter(private val context: Context) :
    BaseAdapter() {

    private val cardImageGenerator = CardImageGenerator(context)
    private var cards: List<CardData> = ArrayList()
    /**
     * This is read once in init, so rows keep the night-mode state the context had when the
     * adapter was built.
     */
    private val isDarkTheme: Boolean
    var cardSelectListener: CardSelectListener? = null
    private var itemClickListener: CardClickListener? = null
    private var selectedCardId: String? = null

    interface CardSelectListener {
        fun onCardSelected(card: CardData)
    }

    interface CardClickListener {
        fun onCardClicked(card: CardData)
    }

    init {
        val nightModeFlags = context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK
        isDarkTheme = nightModeFlags == Configuration.UI_MODE_NIGHT_YES
    }

    fun setItemClickListener(listener: CardClickListener?) {
        itemClickListener = listener
    }

    override fun getCount(): Int {
        return cards.size
    }

    override fun getItem(position: Int): Any {
        return cards[position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Recycled rows are reused as they are, which is why the background, texts and listeners
        // are all reassigned below on every call.
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.acq_item_card, parent, false)

        val isSelected = cards[position].id == selectedCardId

        view.findViewById<View>(R.id.acq_item_card_background).background = if (isSelected) {
            CardBackgroundDrawable(context, isDarkTheme, R.color.acq_card_selected).apply {
                coverAlpha(0f)
            }
        } else {
            CardBackgroundDrawable(context, isDarkTheme, R.color.acq_card_background)
        }

        val cardImage = view.findViewById<ImageView>(R.id.acq_item_card_logo)
        val cardNumber = view.findViewById<TextView>(R.id.acq_item_card_number)
        val cardDate = view.findViewById<TextView>(R.id.acq_item_card_date)

        // The number and the expiry are force-unwrapped, so a card lacking either throws here
        // while its row is drawn.
        cardImage.setImageBitmap(cardImageGenerator.generateCardImage(cards[position].number!!))
        cardNumber.text = formatMaskedNumber(cards[position].number!!)
        cardDate.text = formatExpiry(cards[position].expiry!!)

        val cardSelectButton = view.findViewById<ImageView>(R.id.acq_item_card_select)
        cardSelectButton.setOnClickListener {
            cardSelectListener?.onCardSelected(cards[position])
        }

        // The selection is stored before the listener runs, and the redraw comes after it, so the
        // highlight moves to the tapped row.
        itemClickListener?.let { listener ->
            view.setOnClickListener {
                selectedCardId = cards[position].id
                listener.onCardClicked(cards[position])
                notifyDataSetChanged()
            }
        }

        return view
    }

    fun setCards(cards: List<CardData>) {
        // The list is copied, so later changes to the caller's list do not change the rows until
        // setCards is called again.
        this.cards = cards.toMutableList()
        notifyDataSetChanged()
    }

    fun setSelectedCardId(cardId: String) {
        selectedCardId = cardId
        notifyDataSetChanged()
    }

    // Inserts a slash after the month: "MMYY" -> "MM/YY"
    private fun formatExpiry(expiry: String): String {
        // For example, "0925" becomes "09/25". An input shorter than two characters throws.
        return expiry.substring(0, 2) + "/" + expiry.substring(2)
    }

    private fun formatMaskedNumber(number: String): String {
        // The configured mask is used as a format pattern, with the last four digits as its
        // argument. If no mask is set, the force-unwrap throws.
        return ConfigRegistry.getInstance().mask()!!.format(lastFourDigits(number))
    }

    fun lastFourDigits(number: String): String {
        // For example, "4111111111111111" gives "1111". A number shorter than four characters
        // throws.
        return number.substring(number.length - 4)
    }
}
