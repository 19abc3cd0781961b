/*
 * Serializable record of one exchange, holding created_at, exchange_type and an int price.
 */
package com.example.teduparent.Dto;

import java.io.Serializable;

public class ExchangeDto implements Serializable {
    private String created_at;
    private String exchange_type;
    private int price=0;

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getExchange_type() {
        return exchange_type;
    }

    public void setExchange_type(String exchange_type) {
        this.exchange_type = exchange_type;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Builds the text by string concatenation, so null fields print as 'null'. For example,
     * created_at "x", exchange_type unset and price 5 give ExchangeDto{created_at='x',
     * exchange_type='null', price=5}.
     */
    @Override
    public String toString() {
        return "ExchangeDto{" +
                "created_at='" + created_at + '\'' +
                ", exchange_type='" + exchange_type + '\'' +
                ", price=" + price +
                '}';
    }
}
