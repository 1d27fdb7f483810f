/*
 * Plain holder for a review's text, its star count and a company string; company has no accessor
 * and is read only by toString.
 */
package unnamed;

public class Review {

    public String review;

    public int numberOfStars;

    public String company;

    public String getReview() {
        return review;
    }

    public int getNumberOfStars() {
        return numberOfStars;
    }

    public void setNumberOfStars(int numberOfStars) {
        this.numberOfStars = numberOfStars;
    }

    public void setReview(String review) {
        this.review = review;
    }

    @Override
    public String toString() {
        return "Review [review=" + review + ", numberOfStars=" + numberOfStars + ", company=" + company + "]";
    }

}
