package com.vivo.unionsdk.open;

/**
 * What the game is told about an order once a payment ends: the result code, vivo's trans
 * number, the game's own (cp) order number and the price.
 */
public class OrderResultInfo {
    private final int resultCode;
    private final String transNo;
    private final String cpOrderNumber;
    private final String productPrice;

    private OrderResultInfo(Builder builder) {
        this.resultCode = builder.resultCode;
        this.transNo = builder.transNo;
        this.cpOrderNumber = builder.cpOrderNumber;
        this.productPrice = builder.productPrice;
    }

    /**
     * The result for an order that never reached the cashier: it carries the order's numbers
     * and price as the game gave them (nothing when there was no pay info at all).
     */
    public static OrderResultInfo fromOrderResultInfo(VivoPayInfo payInfo) {
        Builder builder = new Builder();
        if (payInfo != null) {
            builder.transNo(payInfo.getTransNo())
                    .cpOrderNumber(payInfo.getCpOrderNo())
                    .productPrice(payInfo.getOrderAmount());
        }
        return builder.build();
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getTransNo() {
        return transNo;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public String getProductPrice() {
        return productPrice;
    }

    @Override
    public String toString() {
        return "OrderResultInfo{resultCode=" + resultCode + ", transNo=" + transNo
                + ", cpOrderNumber=" + cpOrderNumber + ", productPrice=" + productPrice + "}";
    }

    public static class Builder {
        private int resultCode;
        private String transNo;
        private String cpOrderNumber;
        private String productPrice;

        public Builder() {
        }

        public Builder resultCode(int resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public Builder transNo(String transNo) {
            this.transNo = transNo;
            return this;
        }

        public Builder cpOrderNumber(String cpOrderNumber) {
            this.cpOrderNumber = cpOrderNumber;
            return this;
        }

        public Builder productPrice(String productPrice) {
            this.productPrice = productPrice;
            return this;
        }

        public OrderResultInfo build() {
            return new OrderResultInfo(this);
        }
    }
}
