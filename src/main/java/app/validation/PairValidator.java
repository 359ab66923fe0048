package app.validation;

import kotlin.Pair;

import app.functions.UnaryFunction;
import kotlin.jvm.internal.Intrinsics;
import app.reflect.Lambda;

import text.StringUtils;

import java.util.List;

public final class PairValidator extends Lambda implements UnaryFunction {

    public static final PairValidator validator = new PairValidator(1);

    @SuppressWarnings("unchecked")
    @Override
    public Object apply(Object input_) {
        // Needs at least two pairs: each first must be a String and the second pair's second a Number.
        List<Pair> input = (List<Pair>) input_;
        Intrinsics.checkNotNullParameter(input, "it");
        String createdValue = (String) input.get(0).getFirst();
        Pair item = input.get(1);
        String weightValue = (String) item.getFirst();
        int id = ((Number) item.getSecond()).intValue();

        // Yields the second pair's id only when both firsts have text; otherwise null.
        return StringUtils.hasText(createdValue) && StringUtils.hasText(weightValue) ? Integer.valueOf(id) : null;
    }

    public PairValidator(int arity) {
        super(arity);
    }
}
